/*
 * Holds one new credit estimation: what is rated, which kind it is, the score and the text. All
 * four values must be passed to the constructor, and none of them is checked.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.addCreditEstimation. type: 1 company, 2 member.
 */
public class CreditEstimationAddParams {

    private int type;
    private String name;
    /**
     * A plain int with no range enforced here, so any score, including 0 or a negative one, is
     * kept as given.
     */
    private int score;
    private String content;

    public CreditEstimationAddParams(int type, String name, int score, String content) {
        this.type = type;
        this.name = name;
        this.score = score;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
