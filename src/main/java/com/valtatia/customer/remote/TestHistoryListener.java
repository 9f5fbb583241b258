package com.valtatia.customer.remote;

import com.valtatia.customer.entity.TestHistoryEntity;

import java.util.ArrayList;

/**
 * Receives test history pages, split into the first page and later pages, each with its page
 * number and the total record count, or an error.
 */
public interface TestHistoryListener {
    void onFirstPageLoaded(ArrayList<TestHistoryEntity> list, int pageNumber, int totalCount);

    void onNextPageLoaded(ArrayList<TestHistoryEntity> list, int pageNumber, int totalCount);

    void onError(String msg);
}
