/*
 * Holds the list of strings returned for a retrieval, storing and returning the same list
 * reference it was given.
 */
package com.pririvan.micah.vo;

import java.util.List;

public class SearchImageTextRangeResponseVO {

    private List<String> retrieval_result;

    public List<String> getRetrieval_result() {
        return retrieval_result;
    }

    public void setRetrieval_result(List<String> retrieval_result) {
        this.retrieval_result = retrieval_result;
    }
}
