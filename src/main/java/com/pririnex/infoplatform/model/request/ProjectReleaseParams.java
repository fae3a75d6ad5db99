/*
 * Holds a first project release; it matches ProjectAgainReleaseParams without projectId. The eight
 * values go through one constructor in a fixed order. The three leading ints share a type, and so
 * do the five trailing Strings, so swapped arguments compile silently.
 */
package com.pririnex.infoplatform.model.request;

/**
 * Body of ApiService.releaseProject. type: 1 direct rent, 2 return rent.
 */
public class ProjectReleaseParams {

    /**
     * Kept as given; values other than 1 and 2 pass through unchecked.
     */
    private int type;
    /**
     * An int, so fractional amounts cannot be represented, and no range is enforced.
     */
    private int money;
    /**
     * Carried next to the industry name; nothing here keeps the id and the name in agreement.
     */
    private int industryId;
    private String industry;
    private String province;
    private String contactName;
    /**
     * Plain text, with no format check on the number.
     */
    private String contactPhone;
    /**
     * Free text; a null is kept as null.
     */
    private String introduction;

    public ProjectReleaseParams(int type, int money, int industryId, String industry, String province, String contactName, String contactPhone, String introduction) {
        this.type = type;
        this.money = money;
        this.industryId = industryId;
        this.industry = industry;
        this.province = province;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.introduction = introduction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
