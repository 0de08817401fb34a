// Stand-in for com.torvotra.pingplacepicker.model.SearchResult (the place picker's model of a
// Places web-service search answer, not served here): the status and the places found.
package com.torvotra.pingplacepicker.model;

import java.util.List;

public final class SearchResult {
    private final List<SimplePlace> results;
    private final String status;

    public SearchResult(List<SimplePlace> results, String status) {
        this.results = results;
        this.status = status;
    }

    public List<SimplePlace> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }
}
