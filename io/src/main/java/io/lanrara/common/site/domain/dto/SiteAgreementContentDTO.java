/*
 * The constructor fixes every field except the versions, which grow through addVersion in the
 * order they are added. Comparison uses only priority, so sorting a list of these gives ascending
 * priority.
 */
package io.lanrara.common.site.domain.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * One site agreement as pages show it, with its dated versions; agreements sort by priority.
 */
@Getter
public class SiteAgreementContentDTO implements Serializable, Comparable<SiteAgreementContentDTO> {
    protected int priority;
    protected String title;
    protected String alias;
    protected String taxonomy;
    protected boolean required;
    protected String content;
    /**
     * Starts empty, so an agreement with no versions still gives a list, never null.
     */
    protected List<SiteAgreementContentVersionDTO> versions = new ArrayList<>();

    public SiteAgreementContentDTO(int priority, String title, String alias, String taxonomy, boolean required, String content) {
        this.priority = priority;
        this.title = title;
        this.alias = alias;
        this.taxonomy = taxonomy;
        this.required = required;
        this.content = content;
    }

    public void addVersion(SiteAgreementContentVersionDTO version) {
        versions.add(version);
    }

    @Override
    public int compareTo(SiteAgreementContentDTO other) {
        // Integer.compare cannot overflow the way subtraction could. For example, priority 1 sorts
        // before 3, and equal priorities compare as 0, so a stable sort such as List.sort keeps
        // their input order.
        return Integer.compare(priority, other.priority);
    }
}
