/*
 * Maps one logged request exception to a row of T_EXCEPTION_LOG, with Lombok generating a getter
 * and setter for each field.
 */
package io.lanrara.common.exception.domain;

import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * One exception that a web request raised: the request, the status its response had then, the
 * handler and the exception with its stack trace.
 */
@Getter
@Setter
@Entity
@Table(name = "T_EXCEPTION_LOG")
public class ExceptionLog implements Serializable {

    /**
     * The key is taken from the "ExceptionLog" id generator.
     */
    @Id
    @IdGenerator(value = "ExceptionLog", columnName = "EXCEPTION_LOG_ID")
    private Long id;

    @Column(name = "REQUEST_METHOD")
    private String requestMethod;

    @Column(name = "REQUEST_URI", length = 2000)
    private String requestUri;

    @Text
    @Column(name = "QUERY_STRING")
    private String queryString;

    /**
     * A wrapper type, so a row can hold no status.
     */
    @Column(name = "RESPONSE_STATUS")
    private Integer responseStatus;

    @Column(name = "HANDLER", length = 2000)
    private String handler;

    @Column(name = "EXCEPTION_CLASS", length = 1000)
    private String exceptionClass;

    @Text
    @Column(name = "MESSAGE")
    private String message;

    @Text
    @Column(name = "STACK_TRACE")
    private String stackTrace;

    @Column(name = "CREATED_DATE")
    private LocalDateTime createdDate;
}
