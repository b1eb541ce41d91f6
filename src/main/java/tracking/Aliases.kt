// An analytics event under the name the results grid uses.
package tracking

typealias TrackingEvent = analytics.EventBuilder
