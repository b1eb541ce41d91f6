// Names under which the results grid (PrListPreviewFragment) refers to app classes that stand
// elsewhere under their full names.
package ui

typealias ItemClickListener = app.profile.listeners.ListItemClickListener
typealias RecyclerLayoutListener = app.profile.listeners.LayoutChangeListener
typealias CompareTouchListener = app.profile.listeners.FragmentTouchListener
typealias LoadingStateObserver = app.profile.listeners.FragmentObserver
typealias HolderLoadingObserver = app.profile.listeners.ViewStateObserver
typealias ShapeObserver = app.profile.listeners.PickedShapeObserver
typealias ShapeCheckedListener = app.profile.listeners.ShapeToggleListener2
typealias MoreClickListener = app.profile.listeners.ViewActionListener
typealias PrPreferenceModel = app.profile.listeners.SettingsPreferenceModel
typealias RequestingModel = app.profile.listeners.RequestingViewModel
