/*
 * Global slot for the active locator; readers cast it to ServiceLocator.
 */
package locator

object ServiceLocatorHolder {
    var serviceLocator: Any? = null
}
