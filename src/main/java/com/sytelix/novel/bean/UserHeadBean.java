package com.sytelix.novel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Avatar choices: paths relative to the static host, one list per gender.
 */
public class UserHeadBean implements Serializable {

    private List<String> male;
    private List<String> female;

    public List<String> getMale() {
        return male;
    }

    public void setMale(List<String> male) {
        this.male = male;
    }

    public List<String> getFemale() {
        return female;
    }

    public void setFemale(List<String> female) {
        this.female = female;
    }
}
