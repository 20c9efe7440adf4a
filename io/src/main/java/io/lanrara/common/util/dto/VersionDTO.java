package io.lanrara.common.util.dto;

import java.time.LocalDateTime;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Counts and latest timestamps read by one aggregate query; toString turns them into a version
 * code that changes whenever a row is added, edited or versioned.
 */
public class VersionDTO {

    private static final String SPLIT_CODE = "_";

    private Long count;

    private LocalDateTime createdAt;

    private LocalDateTime updatedAt;

    private Long versionId;

    private LocalDateTime versionCreatedAt;

    private LocalDateTime versionUpdatedAt;

    /**
     * The argument order is the select order of the query that builds this object.
     */
    public VersionDTO(Long count, LocalDateTime createdAt, LocalDateTime updatedAt,
                      Long versionId, LocalDateTime versionCreatedAt, LocalDateTime versionUpdatedAt) {
        this.count = count;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.versionId = versionId;
        this.versionCreatedAt = versionCreatedAt;
        this.versionUpdatedAt = versionUpdatedAt;
    }

    /**
     * Joins all values with "_", writing null as "0".
     */
    @Override
    public String toString() {
        // The field order fixes the shape of every code, so reordering changes all codes at once.
        // With all values null, the code is "0_0_0_0_0_0".
        return StringUtils.joinWith(SPLIT_CODE,
                Objects.toString(count, "0"),
                Objects.toString(createdAt, "0"),
                Objects.toString(updatedAt, "0"),
                Objects.toString(versionId, "0"),
                Objects.toString(versionCreatedAt, "0"),
                Objects.toString(versionUpdatedAt, "0"));
    }
}
