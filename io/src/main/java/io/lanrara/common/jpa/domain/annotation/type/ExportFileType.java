/*
 * Lists the two export formats, JSON and CSV, as enum constants.
 */
package io.lanrara.common.jpa.domain.annotation.type;

public enum  ExportFileType {
    JSON,CSV
}
