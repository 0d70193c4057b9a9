/*
 * Plain marker interface with no members, open to implementers anywhere.
 */
package app.feed

interface OfficialPost
