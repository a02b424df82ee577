package com.tapjoy;

/** Stand-in for Tapjoy's notices about its views. */
public interface TapjoyViewNotifier {
    void viewDidClose(int viewType);

    void viewDidOpen(int viewType);

    void viewWillClose(int viewType);

    void viewWillOpen(int viewType);
}
