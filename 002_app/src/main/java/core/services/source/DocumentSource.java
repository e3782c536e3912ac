package core.services.source;

import emo.system.SystemService;

import office.document.model.Document2;

/** The service of a word processing document: the document itself. */
public interface DocumentSource extends SystemService {

	Document2 getDocument();
}
