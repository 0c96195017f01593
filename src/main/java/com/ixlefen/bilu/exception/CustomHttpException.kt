/*
 * Unchecked exception that carries an integer code along with its message.
 */
package com.ixlefen.bilu.exception

class CustomHttpException(val code: Int, message: String) : RuntimeException(message) {
}
