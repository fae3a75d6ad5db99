/*
 * Holds an article draft or release: the title and content text plus id and state, all four passed
 * to the constructor.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.saveOrReleaseArticle. id 0 is a new article; state: 1 save, 2 release.
 */
public class SaveOrReleaseArticleParams {

    private String title;
    private String content;
    /**
     * Kept as given; the class does not check whether a nonzero id exists.
     */
    private int id;
    /**
     * Values other than 1 and 2 are stored without complaint.
     */
    private int state;

    public SaveOrReleaseArticleParams(String title, String content, int id, int state) {
        this.title = title;
        this.content = content;
        this.id = id;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
