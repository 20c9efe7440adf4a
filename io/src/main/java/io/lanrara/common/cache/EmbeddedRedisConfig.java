/*
 * Empty class: it has no members, annotations or configuration of its own.
 */
package io.lanrara.common.cache;

public class EmbeddedRedisConfig {
}
