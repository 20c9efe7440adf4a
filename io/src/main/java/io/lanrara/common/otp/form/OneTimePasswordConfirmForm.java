/*
 * Mutable, serializable holder for a one-time-password confirmation: two name fields plus the
 * submitted code, with Lombok-made accessors and builder.
 */
package io.lanrara.common.otp.form;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OneTimePasswordConfirmForm implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fullName;
    private String userName;
    private String otpCode;

}
