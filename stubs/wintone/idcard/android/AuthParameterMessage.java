package wintone.idcard.android;

/** Stands in for the Wintone ID-card OCR SDK's AuthParameterMessage: what an authorisation asks with. */
public class AuthParameterMessage {

    public String sn;
    public String devcode;
}
