package tmtemplate.tmUtils;
public interface TmListenersInterface { boolean isFormInitialisiert(); void feldeGeaendert(int id); }
