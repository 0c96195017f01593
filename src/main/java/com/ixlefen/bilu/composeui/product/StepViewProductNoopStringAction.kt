package com.ixlefen.bilu.composeui.product

/**
 * Link callback of the copyLink type; ignores the link it receives, whether null or not.
 */
object StepViewProductNoopStringAction : (String?) -> Unit {
    override fun invoke(link: String?) {

    }

}
