/*
 * Wraps a list of Integer company ids in a Serializable object, storing and returning the same
 * list reference that was passed in.
 */
package com.pririnex.infoplatform.model;

import java.io.Serializable;
import java.util.List;

public class CompanyIDListModel implements Serializable {
    /**
     * A fixed value, so serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 3309832084641616988L;

    private List<Integer> companyIDList;

    public CompanyIDListModel(List<Integer> companyIDList) {
        this.companyIDList = companyIDList;
    }

    public List<Integer> getCompanyIDList() {
        return companyIDList;
    }

    public void setCompanyIDList(List<Integer> companyIDList) {
        this.companyIDList = companyIDList;
    }
}
