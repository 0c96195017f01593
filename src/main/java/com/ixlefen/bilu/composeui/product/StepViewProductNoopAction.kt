package com.ixlefen.bilu.composeui.product

/**
 * No-argument callback whose invoke does nothing; fits any () -> Unit parameter such as
 * goToTiktok.
 */
object StepViewProductNoopAction : () -> Unit {
    override fun invoke() {

    }

}
