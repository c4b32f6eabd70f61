package com.taldator.bean;

import java.util.List;

public class VistorFolderPicDrawable {
    private String classid;
    private String classname;
    private List<VistorFolderDrawableData> list;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public List<VistorFolderDrawableData> getList() {
        return list;
    }

    public void setList(List<VistorFolderDrawableData> list) {
        this.list = list;
    }
}
