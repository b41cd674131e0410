package payment;

/**
 * Test code only: makes the payment stand-in answer paid, or unpaid again.
 */
public class PaidPayments {

    public static void set(boolean paid) {
        PayClient.paid = paid;
    }
}
