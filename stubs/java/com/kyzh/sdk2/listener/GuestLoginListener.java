/* Stand-in for the KyzhLib sign-in and billing SDK (no registry serves it): called members only. */
package com.kyzh.sdk2.listener;

public interface GuestLoginListener {
    void success();

    void error(String message);
}
