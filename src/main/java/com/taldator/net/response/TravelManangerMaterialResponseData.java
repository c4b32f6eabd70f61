/*
 * Describes a document entry with document, document_id, document_type and sort, each with a
 * getter and a setter. sort is a string, so ordering entries by it compares text unless callers
 * parse it; for example "10" sorts before "9" as text. TravelManagerDocumentListResponseData holds
 * a list of these.
 */
package com.taldator.net.response;

public class TravelManangerMaterialResponseData {

    private String document;
    private String document_id;
    private String document_type;
    private String sort;

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public String getDocument_type() {
        return document_type;
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
