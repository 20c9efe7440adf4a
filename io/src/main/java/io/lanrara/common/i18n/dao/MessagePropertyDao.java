/*
 * Declares lookup by locale and name, plus saving and removal, of MessageProperty entities.
 */
package io.lanrara.common.i18n.dao;

import io.lanrara.common.i18n.domain.MessageProperty;

public interface MessagePropertyDao {

	public MessageProperty findMessageProperty(String locale, String name);
	public MessageProperty save(MessageProperty messageProperty);
	public void removeMessage(MessageProperty messageProperty);
}
