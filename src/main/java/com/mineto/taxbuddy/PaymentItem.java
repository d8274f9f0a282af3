/*
 * Wraps either a Payment or a section title for a list; header is true only when the title
 * constructor was used.
 */
package com.mineto.taxbuddy;

class PaymentItem {
    Boolean header;
    Payment pagamento;
    String titoloSezione;

    public PaymentItem(final Payment pagamento){
        this.header = false;
        this.pagamento = pagamento;
    }

    public PaymentItem(final String titoloSezione){
        this.header = true;
        this.titoloSezione = titoloSezione;
    }
}
