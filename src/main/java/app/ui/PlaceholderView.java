/*
 * Subclass of BaseView that adds no fields or behaviour of its own.
 */
package app.ui;

import base.BaseView;

public final class PlaceholderView extends BaseView {
}
