/*
 * Declares one no-argument method, tint(), for implementers to apply their tint.
 */
package com.dalrera.quyin.ui.view.tintview.widgets;

public interface Tintable {
    void tint();
}
