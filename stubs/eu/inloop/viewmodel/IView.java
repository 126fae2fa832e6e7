// Stand-in for AndroidViewModel (not served by any registry): the view a view model reports to.
package eu.inloop.viewmodel;

public interface IView {
}
