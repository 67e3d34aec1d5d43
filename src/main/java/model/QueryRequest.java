package model;

/**
 * A content query built by a UriAccessChecker for parameters it allows.
 */
public interface QueryRequest {
}
