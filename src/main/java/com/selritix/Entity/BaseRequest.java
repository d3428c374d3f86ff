/*
 * Marker interface with no methods; every bean here implements it, so BaseJsonConstr can carry any
 * of them.
 */
package com.selritix.Entity;

public interface BaseRequest {
}
