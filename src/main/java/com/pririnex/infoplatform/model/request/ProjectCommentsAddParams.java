/*
 * Pairs a project id with comment text, fixed by the constructor and changeable through the
 * setters.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.addProjectComments.
 */
public class ProjectCommentsAddParams {

    private int projectId;
    private String content;

    /**
     * Neither argument is checked, so a null or empty content is kept as given.
     */
    public ProjectCommentsAddParams(int projectId, String content) {
        this.projectId = projectId;
        this.content = content;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
