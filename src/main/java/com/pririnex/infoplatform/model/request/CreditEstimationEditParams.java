/*
 * Holds an edit to an existing estimation: id picks which one, and score and content carry the new
 * values; there is no type or name field.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.editCreditEstimation.
 */
public class CreditEstimationEditParams {

    /**
     * Given to the constructor; a zero id is stored like any other.
     */
    private int id;
    private int score;
    private String content;

    public CreditEstimationEditParams(int id, int score, String content) {
        this.id = id;
        this.score = score;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
