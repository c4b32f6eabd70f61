/*
 * Ties a document to a uid and a passport_id, with the document's own id, its type and the
 * document value itself, all strings.
 */
package com.taldator.net.request;

public class TravelManangerMaterialRequestData {
    private String uid;
    private String document_id;
    private String passport_id;
    private String document_type;
    /**
     * document is held as one string however large; no length limit or format check applies in
     * this class.
     */
    private String document;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public String getDocument_type() {
        return document_type;
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }
}
