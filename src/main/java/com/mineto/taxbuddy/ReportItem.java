/*
 * Plain data for one report row: either a section header with only a title, or a titled amount
 * with an optional explanation and indentation. ReportItemAdapter reads header to choose the
 * layout, indented to set the left padding and spiegazione to show the info tooltip.
 */
package com.mineto.taxbuddy;

class ReportItem {

    String titolo;
    String spiegazione;
    Double ammontare;
    Boolean header=false;
    Boolean indented=false;

    public ReportItem(String titoloSezione, Boolean header) {
        //ritorna un item di tipo header
        this.titolo = titoloSezione;
        this.header = header;
    }

    public ReportItem(String titolo, Double ammontare, Boolean indented) {
        //titolo con ammontare
        this.titolo = titolo;
        this.ammontare = ammontare;
        this.indented = indented;
    }

    public ReportItem(String titolo, Double ammontare, String spiegazione, Boolean indented) {
        //titolo con ammontare e spiegazione
        this.titolo = titolo;
        this.ammontare = ammontare;
        this.spiegazione = spiegazione;
        this.indented = indented;
    }
}
