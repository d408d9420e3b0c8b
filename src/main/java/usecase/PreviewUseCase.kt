package usecase

/**
 * The preview use case, whose surfaces are ordered first.
 */
class PreviewUseCase
