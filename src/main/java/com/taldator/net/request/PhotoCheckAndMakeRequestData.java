package com.taldator.net.request;

public class PhotoCheckAndMakeRequestData {

    /**
     * file : base64编码的图片
     * spec_id : 此参数可不填。 国内无背景：  VISA_REG  旅游签证:  VISA_TVISA  香港SAR， 持有效的香港身份证、港澳通行证、旅行证件、出生证明、华侨回港证明：  MIS_HKGSAR_REG 澳门 SAR， 持有效的香港身份证、港澳通行证、旅行证件、出生证明、华侨回港证明：  MIS_MACSAR_REG
     * is_fair : 此参数可不填。0 - 表示自动判断图片合格与否；1 - 表示不检查当前图像，强制当前图片为合格。 1 - 默认为0
     * fair_level : 此参数可不填。 若is_fair参数为0，获得合格标准阈值。值越低，则标准越严格。默认30
     */

    private String file;
    /**
     * These three are optional per the note above and may stay null.
     */
    private String spec_id;
    private String is_fair;
    /**
     * The numeric options are held as text, e.g. "1" for is_fair or "30" for fair_level.
     */
    private String fair_level;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getIs_fair() {
        return is_fair;
    }

    public void setIs_fair(String is_fair) {
        this.is_fair = is_fair;
    }

    public String getFair_level() {
        return fair_level;
    }

    public void setFair_level(String fair_level) {
        this.fair_level = fair_level;
    }
}
