/*
 * Declares a popup contract that opens, reports showing, dismisses and exposes its list view.
 */
package app.menu;

import widget.PopupListView;

public interface MenuPopup {

    void open();

    boolean isShowing();

    void dismiss();

    PopupListView getPresenter();
}
