// Stands in for the payment service, which is not rebuilt: it never takes money, so every order stays unpaid.
package com.solberel.freeBook.pay;

public class PayProvider {
    public interface Callback {
        void onResult(boolean paid);
    }

    public static void pay(String orderID, Callback callback) {
        callback.onResult(false);
    }
}
