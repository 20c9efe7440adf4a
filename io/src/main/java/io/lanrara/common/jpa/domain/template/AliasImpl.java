/*
 * Supplies the concrete alias field for the Alias template, with its column, its index and its
 * admin validation rules.
 */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.annotation.TemplateClass;
import io.lanrara.common.presentation.client.ModifiableType;

import javax.persistence.Column;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.ConfigurationItem;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.ValidationConfiguration;
import org.hibernate.annotations.Index;

@TemplateClass(Alias.class)
public class AliasImpl implements EnhancedTemplate {

    /**
     * Marked required and ADD_ONLY for the admin, and two validators are configured. The first is
     * a uniqueness check that reports the duplicated-key message. The second is a regex that
     * accepts only ASCII letters, digits, hyphen and underscore. For example, "item-01_A" passes,
     * while "item 01" fails because of the space. The setter below does no checking, so a value
     * set in code goes through neither check.
     */
    @Column(name="ALIAS_KEY")
    @Index(name="ENHANCED_ALIAS_INDEX", columnNames = { "ALIAS_KEY" })
    @AdminPresentation(friendlyName = "AliasImpl_Alias", order = 2_000, gridOrder = 2_000,
            prominent = true, requiredOverride = RequiredOverride.REQUIRED, tooltip = "AliasImpl_Alias_Tooltip",
            modifiableType = ModifiableType.ADD_ONLY,
            validationConfigurations = {
                @ValidationConfiguration(
                        validationImplementation = "blUniqueValueValidator",
                        configurationItems = {
                            @ConfigurationItem(
                                    itemName = "errorMessage",
                                    itemValue = "admin.message.error.duplicated.key"),
                            @ConfigurationItem(
                                    itemName = "ADD_ONLY",
                                    itemValue = "true")
                        }
                ),
                @ValidationConfiguration(
                        validationImplementation = "blRegexPropertyValidator",
                        configurationItems = {
                                @ConfigurationItem(
                                        itemName = "errorMessage",
                                        itemValue = "message.error.regex.number.english.ext"
                                ),
                                @ConfigurationItem(
                                        itemName = "regularExpression",
                                        itemValue = "^[a-zA-Z0-9-_]*$"
                                )
                        }
                )
            })
    protected String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }
}
