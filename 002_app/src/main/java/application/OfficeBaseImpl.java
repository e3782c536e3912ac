package application;

/** An object of the macro API: the application it belongs to and the object that gave it. */
public class OfficeBaseImpl {

	private final IApplication application;
	private final Object parent;

	public OfficeBaseImpl(IApplication application, Object parent) {
		this.application = application;
		this.parent = parent;
	}

	public IApplication getApplication() {
		return application;
	}

	public Object getParent() {
		return parent;
	}
}
