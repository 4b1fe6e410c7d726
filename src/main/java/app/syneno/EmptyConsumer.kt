/*
 * A ScrollPosition callback whose body does nothing, ignoring every position passed in.
 */
package app.syneno

import app.widget2.ScrollPosition

val EmptyConsumer: (ScrollPosition) -> Unit = {

}
