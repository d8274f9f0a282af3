package com.mineto.taxbuddy;

// questa interfaccia definisce un metodo comune, per notificare che è arrivata la risposta dal service
interface TaxManServiceCallBack {
    /**
     * Carries no data; it only signals that the service has answered.
     */
    void gotResponseFromService();
}
