package tmtemplate.einstellungen;
public interface IListener { void updateListener(Object o); }
