/*
 * Holds the logged-in user's profile, counters and token as plain properties. No field is derived
 * from another; level, exp and points are separate ints that default to 0, and has_new_reply
 * defaults to false.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * The logged-in user. It is kept in preferences, including the token.
 */
public class UserInfo implements Serializable {

    /**
     * id and token are text, unlike the int ids of the book beans.
     */
    private String id;
    private String token;
    private String nickname;
    private String avatar;
    private String intro;
    /** Birth decade such as "90". */
    private String age;
    /** 0 female, otherwise male. */
    private int gender;
    private int level;
    private int exp;
    private int points;
    private String phone;
    private String email;
    /**
     * Read through isHas_new_reply, so its bean property is has_new_reply.
     */
    private boolean has_new_reply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns the raw code; by the field comment, 0 reads as female and any other value, 1 or 2
     * alike, as male.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isHas_new_reply() {
        return has_new_reply;
    }

    public void setHas_new_reply(boolean has_new_reply) {
        this.has_new_reply = has_new_reply;
    }
}
