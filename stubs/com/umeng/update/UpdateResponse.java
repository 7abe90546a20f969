/*
 * Stand-in for the Umeng update service's answer (not served by a registry). There is no update
 * service here, so it never carries a version.
 */
package com.umeng.update;

public class UpdateResponse {
}
