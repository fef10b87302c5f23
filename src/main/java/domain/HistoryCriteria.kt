package domain

/**
 * Which records the history shows. The history screen asks for every record; the repository
 * takes it with the request.
 */
class HistoryCriteria
