/*
 * Passes layout id 0, so no content view is set automatically.
 */
package com.solrelix.baselib.base

abstract class BaseActivity2 : BaseActivity1(0) {
}
