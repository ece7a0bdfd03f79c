// Stand-in for the payment service the app's credit purchase goes through (an outside payment
// gateway, not rebuilt here): it takes no money and answers every payment unpaid, unless test
// code has set it to answer paid.
package payment;

/**
 * The payment step between opening a recharge (gencrdtpmntlink) and reporting it paid
 * (crdtupdate). A paid answer carries the gateway's payment id, the transaction id (the recharge
 * id given) and a bank reference; an unpaid one carries empty ids.
 */
public final class PaymentGateway {

    private static boolean paid;
    private static int payments;

    private PaymentGateway() {
    }

    /** For tests: whether later payments go through. Starts false. */
    public static synchronized void setPaid(boolean paid) {
        PaymentGateway.paid = paid;
    }

    /** Takes the amount for the transaction; the answer says whether it was paid. */
    public static synchronized Payment pay(String txnId, String amount, String purpose) {
        if (!paid) {
            return new Payment(false, "", txnId, "");
        }
        payments++;
        return new Payment(true, "PAY" + payments, txnId, "BANK" + payments);
    }

    /** The outcome of one payment. */
    public static final class Payment {

        private final boolean paid;
        private final String paymentId;
        private final String txnId;
        private final String bankRefNo;

        Payment(boolean paid, String paymentId, String txnId, String bankRefNo) {
            this.paid = paid;
            this.paymentId = paymentId;
            this.txnId = txnId;
            this.bankRefNo = bankRefNo;
        }

        public boolean isPaid() {
            return paid;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getTxnId() {
            return txnId;
        }

        public String getBankRefNo() {
            return bankRefNo;
        }
    }
}
